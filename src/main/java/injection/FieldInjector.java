package injection;

/**
 * Sets the injected fields of an instance built elsewhere.
 */
public interface FieldInjector<T> {

    void injectMembers(T instance);
}
