/*
 * Three-method callback: two methods receive an Android View, and one receives a j_2 event.
 */
package ads.listener;

import android.view.View;

import com.bytedance.sdk.component.adexpress.b.j_2;

public interface ViewCallback {
    void attachView(View view);

    void detachView(View view);

    void onEvent(j_2 event);
}
