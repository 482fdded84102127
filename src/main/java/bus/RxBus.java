package bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus with named channels. Values posted on a channel reach, on the main thread, every
 * observer of that channel whose type they match. Observers stay for the life of the process.
 */
public final class RxBus {
    private static final Map<String, Subject<Object>> subjects = new HashMap<>();

    private RxBus() {
    }

    /** The channel with this key, seen as carrying values of the given type. */
    public static <T> Channel<T> get(@NonNull String key, @NonNull Class<T> type) {
        return new Channel<>(subject(key), type);
    }

    /** The channel with this key, for posting. */
    public static Channel<Object> channel(@NonNull String key) {
        return new Channel<>(subject(key), Object.class);
    }

    private static synchronized Subject<Object> subject(String key) {
        Subject<Object> subject = subjects.get(key);
        if (subject == null) {
            subject = PublishSubject.create().toSerialized();
            subjects.put(key, subject);
        }
        return subject;
    }

    public static final class Channel<T> {
        private final Subject<Object> subject;
        private final Class<T> type;

        private Channel(Subject<Object> subject, Class<T> type) {
            this.subject = subject;
            this.type = type;
        }

        /** Delivers every later value of this type to the observer, on the main thread. */
        public void observe(@NonNull Observer<T> observer) {
            subject.ofType(type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer::onChanged);
        }

        /** Sends the value to the channel's current observers. */
        public void post(@NonNull Object value) {
            subject.onNext(value);
        }
    }
}
