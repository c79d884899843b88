/*
 * Shows a bottom sheet with a grid of complaint reasons that the user can toggle, and sends the
 * ids of the chosen reasons to a listener when the user submits. The title and the reason list are
 * set through the Builder or the setters, and onCreateView reads them, so they must be set before
 * the view is created. Each toggle is recorded both on the Complain's checked flag and in the
 * complainIdS map, and the submit button is enabled only while that map holds an entry. Close
 * dismisses the sheet. Submit calls the listener but leaves the sheet open.
 */
package app.zc.com.hitch.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.zc.com.commons.utils.StringUtil;
import app.zc.com.hitch.Adapter.ComplainAdapter;
import app.zc.com.hitch.R;
import app.zc.com.hitch.entity.Complain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 自定义顺风车投诉底部弹出框
 */
public class HitchCommonComplainDialog extends BottomSheetDialogFragment implements View.OnClickListener{

    private TextView hitchCommonComplainDialogTitle;   //投诉原因

    private GridView hitchCommonComplainDialogGridView;

    private Button hitchCommonComplainDialogSubmitButton;   //投诉内容提交

    private ImageView hitchCommonComplainDialogClose;

    private List<Complain> complains;

    /**
     * Holds the selected reasons as id mapped to content. Because this is a HashMap, the order of
     * ids at submit follows hash iteration, not the order the user tapped them.
     */
    private Map<Integer,String> complainIdS = new HashMap<>();

    private View rootView;

    private String title;

    private String complainContent;

    private OnComplainSubmitListener complainSubmitListener;


    public static class Builder{
        private String title;
        /**
         * Defaults to an empty list, so calling build() without complains() gives a dialog that
         * shows no grid.
         */
        private List<Complain> complains = new ArrayList<>();

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder complains(List<Complain> complains){
            this.complains = complains;
            return this;
        }

        /**
         * Builds the dialog through the chained instance setters, passing the Builder's title and
         * list along.
         */
        public HitchCommonComplainDialog build(){
            return new HitchCommonComplainDialog()
                    .setTitle(title)
                    .setComplains(complains);
        }
    }

    public HitchCommonComplainDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    public HitchCommonComplainDialog setComplains(List<Complain> complains) {
        this.complains = complains;
        return this;
    }

    /**
     * 投诉提交监听接口
     */
    public interface OnComplainSubmitListener{

        /**
         * Has an empty default body, so an implementer may leave it out without any compile error.
         */
        default void onComplainSubmit(String submitResult){

        }
    }

    public void setComplainSubmitListener(OnComplainSubmitListener complainSubmitListener) {
        this.complainSubmitListener = complainSubmitListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hitch_common_complain_bottom_sheet_dialog, container);
        hitchCommonComplainDialogTitle = rootView.findViewById(R.id.hitchCommonComplainDialogTitle);
        hitchCommonComplainDialogClose = rootView.findViewById(R.id.hitchCommonComplainDialogClose);
        hitchCommonComplainDialogGridView = rootView.findViewById(R.id.hitchCommonComplainDialogGridView);
        hitchCommonComplainDialogSubmitButton = rootView.findViewById(R.id.hitchCommonComplainDialogSubmitButton);

        hitchCommonComplainDialogClose.setOnClickListener(this);
        hitchCommonComplainDialogSubmitButton.setOnClickListener(this);

        // A null or empty title leaves the layout's own title text in place.
        if (!StringUtil.isEmpty(title)){
            hitchCommonComplainDialogTitle.setText(title);
        }

        // complains must be non-null here. An empty list skips the adapter, so the grid stays
        // blank.
        if (!complains.isEmpty()){
            displayComplains(complains,R.layout.common_complain_item_view);
        }

        return rootView;
    }

    /**
     * Binds the list to the grid. The click handler flips the tapped item between checked and
     * unchecked and keeps complainIdS in step with it.
     */
    private HitchCommonComplainDialog displayComplains(List<Complain> complains, int commonComplainItemViewId) {
        ComplainAdapter complainAdapter = new ComplainAdapter(complains,commonComplainItemViewId);
        complainAdapter.setOnItemClickListener((holder, view, position) -> {

            for (int i = 0;i<complains.size();i++){

                // Only the tapped position is toggled. For example, a first tap on position 2
                // checks it and adds its id and content to the map, and a second tap unchecks it
                // and removes the id. Two reasons with the same id share one map entry, so
                // unchecking either one removes that entry.
                if (position == i){
                    if (complains.get(i).isChecked()){
                        complains.get(i).setChecked(false);
                        complainIdS.remove(complains.get(i).getId());
                    }else {
                        complains.get(i).setChecked(true);
                        complainIdS.put(complains.get(i).getId(),complains.get(i).getContent());
                    }
                }

                // The submit button tracks the selection: it is disabled once the map is empty and
                // enabled while any reason is selected.
                if (complainIdS.isEmpty()){
                    hitchCommonComplainDialogSubmitButton.setEnabled(false);
                }else {
                    hitchCommonComplainDialogSubmitButton.setEnabled(true);
                }
                complainAdapter.notifyDataSetChanged();
            }

            complainAdapter.notifyDataSetChanged();
        });
        hitchCommonComplainDialogGridView.setAdapter(complainAdapter);
        complainAdapter.notifyDataSetChanged();
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hitchCommonComplainDialogClose) {
            dismiss();
        } else if (id == R.id.hitchCommonComplainDialogSubmitButton) {
            // With no listener set, tapping submit does nothing.
            if (complainSubmitListener != null){
                // Reset on every submit so that ids from an earlier submit are not appended again.
                complainContent = "";
                // Joins the ids with the res_comma string. For ids 3 and 7, the first pass gives
                // "3" and the second gives "3" followed by the comma string and "7". An empty
                // selection yields "".
                for (int complainId:complainIdS.keySet()){
                    if (StringUtil.isEmpty(complainContent)){
                        complainContent = String.valueOf(complainId);
                    }else {
                        complainContent = complainContent + getString(R.string.res_comma) + complainId;
                    }
                }
                complainSubmitListener.onComplainSubmit(complainContent);
            }
        }
    }


}
