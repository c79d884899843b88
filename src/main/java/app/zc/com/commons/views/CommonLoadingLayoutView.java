/*
 * A loading layout that inflates its own child layout into itself and looks up the message label
 * once at construction. The content(String) call reuses that label to set the shown text.
 */
package app.zc.com.commons.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.commons.R;
import app.zc.com.commons.utils.StringUtil;

import net.qiujuer.genius.ui.widget.TextView;

//loading布局View
public class CommonLoadingLayoutView extends LinearLayout {

    //注入显示的内容
    private String content;

    private View rootView;
    private TextView commonLoadingContent;

    public CommonLoadingLayoutView(Context context) {
        this(context, null);
    }

    public CommonLoadingLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rootView = inflate(context, R.layout.common_loading_layout_view, this);
        commonLoadingContent = rootView.findViewById(R.id.commonLoadingContent);
        if (!StringUtil.isEmpty(content)) commonLoadingContent.setText(content);
    }

    /**
     * Stores the text and pushes it straight onto the inflated label, so the message can change
     * while the view is on screen.
     */
    public void content(String content) {
        this.content = content;
        if (commonLoadingContent != null) commonLoadingContent.setText(content);
    }

}
