/*
 * Base holder that caches child views by id in a SparseArray. Its chainable setters each look a
 * view up by id, change one property and return this. It also keeps a context, an item position
 * and four listener fields; the setters only store the listeners, and subclasses call them from
 * their event handlers. It has its own itemView field alongside the superclass one, and every
 * lookup searches that field.
 */
package app.zc.com.base.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.inter.OnItemClickListener;
import app.zc.com.base.inter.OnItemLongClickListener;
import app.zc.com.base.inter.OnItemTouchListener;

@SuppressWarnings("unchecked")
public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    /**
     * Shadows the superclass's itemView. setItemView redirects later lookups here, but views
     * already cached stay cached.
     */
    protected View itemView;
    //item的位置
    protected int itemPosition;
    /**
     * 用于存储itemView中的子控件
     */
    private SparseArray<View> mViews;

    /**
     * Package-private so subclasses in this package can call them; a null listener means that
     * event is ignored.
     */
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    OnItemTouchListener onItemTouchListener;
    OnItemChildClickListener onItemChildClickListener;

    /**
     * The context stays null here until setContext is called, and setBackgroundColor needs it.
     */
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
        this.itemView = itemView;
    }

    public BaseViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mViews = new SparseArray<>();
        this.itemView = itemView;
        this.context = context;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置itemView的点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置itemView的长按监听器
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 设置itemView的触摸监听器
     */
    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    /**
     * 设置itemView子控件的点击监听器
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * 设置itemView子控件的点击监听器，viewID不参与处理
     */
    public void setOnItemChildClickListener(int viewID, OnItemChildClickListener onItemChildClickListener) {
        // viewID is ignored; this replaces the single listener used for every child click.
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * 设置item对应的View
     *
     * @param itemView 对应Item的View
     */
    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    /**
     * 获取item对应的View
     *
     * @return item对应的View
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * 将view加入map，方便查找控件时直接从sparseArray拿
     *
     * @param view 要加入的view
     * @param <V>  任意继承View的类或其子类
     * @return 加入的view
     */
    public <V extends View> V addView(View view) {
        // On a miss, getView searches itemView first. If a view with the same id is found, that
        // one is kept and returned instead of the argument. If not, a null is cached and then
        // replaced by the argument.
        if (getView(view.getId()) == null) {
            mViews.put(view.getId(), view);
        }
        return (V) mViews.get(view.getId());
    }

    /**
     * 通过控件id获取控件
     */
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // Misses are cached as null, so a later call with an absent id searches itemView again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            // 存入到集合当中
            mViews.put(viewId, view);
        }
        // Unchecked cast: a wrong V fails with ClassCastException where the caller assigns the
        // result.
        return (V) view;
    }

    public SparseArray<View> getmViews() {
        return mViews;
    }

    /**
     * 设置TextView的文本
     */
    public <V extends TextView> BaseViewHolder setText(int viewId, String text) {
        // An id absent from the item view gives null here and setText throws NullPointerException;
        // the other setters behave the same way.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 设置字体大小
     */
    public <V extends TextView> BaseViewHolder setTextSize(int viewId, float textSize) {
        TextView textView = getView(viewId);
        textView.setTextSize(textSize);
        return this;
    }

    /**
     * 设置TextView的html文本
     */
    @SuppressWarnings("deprecation")
    public <V extends TextView> BaseViewHolder setHtmlText(int viewId, String text) {
        TextView textView = getView(viewId);
        // The one-argument fromHtml is deprecated from API 24, hence the suppression.
        textView.setText(Html.fromHtml(text));
        return this;
    }

    /**
     * 设置TextView的文本颜色
     */
    public <T extends TextView> BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView textView = getView(viewId);
        textView.setTextColor(textColor);
        return this;
    }

    /**
     * 设置ImageView的图片资源
     */
    public <V extends ImageView> BaseViewHolder setImageResource(int viewId, int drawableId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(drawableId);
        return this;
    }

    /**
     * 设置ImageView的图片bitmap
     */
    public <V extends ImageView> BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置ImageView的图片bitmap
     */
    public <V extends ImageView> BaseViewHolder setImageFileResource(int viewId, String bitmapPath) {
        ImageView imageView = getView(viewId);
        // Decodes the whole file on the calling thread with default options; a path that cannot be
        // decoded gives null, which is then set on the view.
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * @param viewId View的资源ID
     * @param color  背景色的资源ID
     */
    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        // color is a resource id resolved through context, so context must be set, e.g. by the
        // two-argument constructor or setContext.
        view.setBackgroundColor(ContextCompat.getColor(context, color));
        return this;
    }

    /**
     * @param viewId View的资源ID
     * @param resId  背景图的资源ID
     */
    public BaseViewHolder setBackgrounResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * @param viewId     View的资源ID
     * @param visibility 看得见和看不见
     */
    public BaseViewHolder setViewVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }


    /**
     * @param viewId  View的资源ID
     * @param enabled 可用
     */
    public BaseViewHolder setEnabled(int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    /**
     * @param focusable 可以获取焦点
     */
    public BaseViewHolder setFocusable(int viewId, boolean focusable) {
        View view = getView(viewId);
        view.setFocusable(focusable);
        return this;
    }

    /**
     * @param viewId  CompoundButton的资源ID
     * @param checked 选中
     */
    public <V extends CompoundButton> BaseViewHolder setChecked(int viewId, boolean checked) {
        // V is inferred from this assignment, so a view that is not a CompoundButton throws
        // ClassCastException here.
        V view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * @param clickable 可点击
     */
    public <V extends View> BaseViewHolder setClickable(int viewId, boolean clickable) {
        V view = getView(viewId);
        view.setClickable(clickable);
        return this;
    }

    public <V extends View> BaseViewHolder setAlpha(int viewId, float alpha) {
        V view = getView(viewId);
        view.setAlpha(alpha);
        return this;
    }

}
