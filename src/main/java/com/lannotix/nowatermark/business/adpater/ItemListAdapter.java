/*
 * Generic base for ListView adapters that keep a list of items and delegate row binding to
 * subclasses. getView obtains a recycled or new ViewHolder for layoutRes, passes it with the item
 * at that position to the abstract bindViewHolder, and returns the holder's root view, so a
 * subclass implements only binding. The list reference, context, inflater and itemLimit are shared
 * protected state set by the constructors. The Activity-based constructors also set activity,
 * which the Context-based constructors leave null. Static helpers for string checks and a
 * visibility test on views sit alongside.
 */
package com.lannotix.nowatermark.business.adpater;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannotix.nowatermark.business.view.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected List<T> items;
    /**
     * Every constructor overwrites this initial 5: the four-argument ones with the caller's value,
     * the three-argument ones with 0, and the first with its itemLimit argument.
     */
    protected int itemLimit = 5;
    protected int layoutRes;
    public Application application;

    /**
     * No list argument here, so the adapter starts with a new empty list; setItems can supply one
     * later.
     */
    public ItemListAdapter(Context context, int layoutRes, int itemLimit) {
        this.context = context;
        application = (Application) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.itemLimit = itemLimit;
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    /**
     * Keeps the caller's list reference as given, including null, which getCount treats as zero
     * rows.
     */
    public ItemListAdapter(Activity activity, List<T> items, int layoutRes, int itemLimit) {
        this.context = activity;
        this.activity = activity;
        application = (Application) activity.getApplicationContext();
        inflater = LayoutInflater.from(activity);
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        this.items = items;
        this.layoutRes = layoutRes;
        this.itemLimit = itemLimit;
    }

    public ItemListAdapter(Context context, List<T> items, int layoutRes, int itemLimit) {
        this.context = context;
        application = (Application) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        this.items = items;
        this.layoutRes = layoutRes;
        this.itemLimit = itemLimit;
    }

    public ItemListAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        application = (Application) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        this.items = items;
        this.layoutRes = layoutRes;
        this.itemLimit = 0;
    }

    /**
     * Only the Activity-based constructors set activity, so subclasses that read activity, as
     * ParsingHistoryAdapter does for resources, must be built through one of them.
     */
    public ItemListAdapter(Activity activity, List<T> items, int layoutRes) {
        this.context = activity;
        this.activity = activity;
        application = (Application) activity.getApplicationContext();
        inflater = LayoutInflater.from(activity);
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        this.items = items;
        this.layoutRes = layoutRes;
        this.itemLimit = 0;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * True for null, an empty string, or the four-character text "null".
     */
    protected boolean isNullOrEmpty(String text) {
        return (TextUtils.isEmpty(text) || text.equals("null"));
    }

    /**
     * Empties the shared list in place, so any caller holding the same reference sees it cleared;
     * a Throwable from clear, such as UnsupportedOperationException on an unmodifiable list, is
     * ignored.
     */
    public void clearItems() {
        if (items != null) {
            try {
                items.clear();
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Precondition: items is non-null and position lies in 0..size-1; List.get throws
        // otherwise.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    public abstract void bindViewHolder(ViewHolder holder, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder.get receives position and itemLimit along with convertView; the holder's
        // position is what subclasses read back in bindViewHolder.
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, layoutRes, position, itemLimit);
        bindViewHolder(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public void refreshData(int position) {
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference without notifying; call notifyDataSetChanged or refreshData
     * afterwards for the list to redraw.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void openActivity(Context mContext, Class mClass) {
        // The intent is built against the application context but started through the supplied
        // context.
        Intent intent = new Intent(application, mClass);
        mContext.startActivity(intent);
    }

    ///手机拨号
    public void dialPhone(String tel, Context mContext) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Static inverse of isNullOrEmpty: false for null, "" and "null".
     */
    public static boolean isValidString(String text) {
        return text != null && !text.equals("") && !text.equals("null");
    }

    // Returns true when the view is not fully on screen, an ancestor is not visible,
    // or a later sibling of the view or of one of its ancestors overlaps it.
    public static boolean isViewObscured(View view) {
        boolean obscured = false;
        Rect bounds = new Rect();
        boolean visible = view.getGlobalVisibleRect(bounds);
        // Partly clipped views count as obscured: the visible rectangle must reach the measured
        // height and width, so a 100px-tall view with 60px on screen fails here.
        boolean heightVisible = bounds.bottom - bounds.top >= view
                .getMeasuredHeight();
        boolean widthVisible = bounds.right - bounds.left >= view
                .getMeasuredWidth();
        boolean totalViewVisible = visible && heightVisible && widthVisible;
        if (!totalViewVisible) {
            obscured = true;
            return obscured;
        } else {
            View current = view;

            // Walks up through each ViewGroup ancestor; at each level only siblings with a higher
            // index than current are checked, since those are drawn after it and can cover it.
            while (current.getParent() instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) current.getParent();

                if (parentViewGroup.getVisibility() != View.VISIBLE) {
                    obscured = true;
                    return obscured;
                }
                int start = indexOfChild(current, parentViewGroup) + 1;

                for (int i = start; i < parentViewGroup.getChildCount(); i++) {
                    Rect viewRect = new Rect();
                    // Each sibling is compared against the original view's on-screen rectangle,
                    // not current's.
                    view.getGlobalVisibleRect(viewRect);
                    View otherView = parentViewGroup.getChildAt(i);
                    Rect otherViewRect = new Rect();
                    otherView.getGlobalVisibleRect(otherViewRect);
                    if (Rect.intersects(viewRect, otherViewRect)) {
                        obscured = true;
                        return obscured;

                    }
                }
                current = parentViewGroup;
            }
            return obscured;
        }
    }

    /**
     * Returns the child count when view is not found, so the caller's scan starts past the end and
     * checks no siblings.
     */
    private static int indexOfChild(View view, ViewGroup parent) {
        int i = 0;
        int count = parent.getChildCount();
        while (i < count) {
            if (parent.getChildAt(i) == view) {
                break;
            }
            i++;
        }
        return i;
    }

    public void setItemAt(T item,int position)
    {
        // Replaces the element in place without notifying; position must lie within 0..size-1.
        items.set(position,item);
    }
}
