/*
 * Single-method listener handed h_2 events, so a lambda can implement it.
 */
package ads.listener;

import com.bytedance.sdk.component.adexpress.dynamic.b.h_2;

public interface DynamicCallback {
    void onComponentEvent(h_2 event);
}
