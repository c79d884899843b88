/*
 * A bottom sheet that lists chartered car types from a list the caller supplies before showing.
 * Tapping a row stores its index in both this fragment and the adapter, then refreshes the list.
 * It also remembers that row's model and writes the model's passenger capacity onto the submit
 * button. Submit passes the chosen model to the ChooseCharterListener and closes, or shows a toast
 * if no row was tapped yet. Preconditions: setCarTypeModelList gets a non-empty list before the
 * view is created, and setChooseCharterListener is called before submit.
 */
package app.zc.com.intercity.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.zc.com.base.holder.BaseViewHolder;
import app.zc.com.base.inter.OnItemClickListener;
import app.zc.com.base.model.IntercityCarTypeModel;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.intercity.R;
import app.zc.com.intercity.adapters.ChooseCharteredAdapter;
import app.zc.com.intercity.interfaces.ChooseCharterListener;

import java.util.List;

public class ChooseCharteredBarDialog extends BottomSheetDialogFragment implements View.OnClickListener {


    private ImageView intercityCancelDialogIv;
    private ChooseCharterListener chooseCharterListener;
    private RecyclerView intercityRecyclerView;
    private ChooseCharteredAdapter chooseCharteredAdapter;
    private List<IntercityCarTypeModel> carTypeModelList;
    private Button chooseCharterBn;

    public void setChooseCharterListener(ChooseCharterListener chooseCharterListener) {
        this.chooseCharterListener = chooseCharterListener;
    }

    private View rootView;
    /**
     * Index of the last tapped row. It starts at 0, even though carTypeModel stays null until a
     * real tap.
     */
    public int position = 0;//标记条目的位置
    /**
     * Null until a row is tapped. Submit uses this, not position, to decide whether a choice was
     * made.
     */
    private IntercityCarTypeModel carTypeModel;

    public void setCarTypeModelList(List<IntercityCarTypeModel> carTypeModelList) {
        this.carTypeModelList = carTypeModelList;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.choose_chartered_dialog_layout, container);
        // The view fields must be found here, because onViewCreated uses chooseCharterBn and
        // intercityRecyclerView straight away.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Before any tap, the label shows the first entry's capacity. This reads index 0, so an
        // empty or unset list throws here.
        chooseCharterBn.setText("可载" + carTypeModelList.get(0).getMaxPassengerNum() + "人");

        chooseCharteredAdapter = new ChooseCharteredAdapter(getActivity(), carTypeModelList, R.layout.intercity_choose_charter_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        intercityRecyclerView.setLayoutManager(linearLayoutManager);

        intercityRecyclerView.setAdapter(chooseCharteredAdapter);

        chooseCharteredAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, View view, int mPosition) {
                // The index is written to the adapter's field before notifyDataSetChanged, so the
                // rows rebound afterwards see the new value.
                chooseCharteredAdapter.mPosition = mPosition;
                position = mPosition;
              carTypeModel = carTypeModelList.get(mPosition);
                // The label follows the tapped row. For example, tapping a model whose max is 7
                // makes the button read "可载7人".
                chooseCharterBn.setText("可载" + carTypeModel.getMaxPassengerNum() + "人");
                chooseCharteredAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initView(View view) {

        intercityCancelDialogIv = (ImageView) view.findViewById(R.id.intercityCancelDialogIv);
        intercityCancelDialogIv.setOnClickListener(this);
        intercityRecyclerView = (RecyclerView) view.findViewById(R.id.intercityRecyclerView);
        chooseCharterBn = (Button) view.findViewById(R.id.chooseCharterBn);
        chooseCharterBn.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        //先移除已添加的本实例，再显示
        try {
            // Any earlier-added copy of this same instance is removed first, so showing it again
            // does not clash with itself. An exception from either step is printed, and the sheet
            // is then not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two ids are distinct, so at most one branch acts; the cancel icon only closes the
        // sheet.
        if (id == R.id.intercityCancelDialogIv) {
            dismiss();
        }
        if (id == R.id.chooseCharterBn) {
            if(carTypeModel!=null){
                // The listener is called without a null check, so it has to be set before the user
                // can submit.
                chooseCharterListener.OnChooseCharterListener(carTypeModel);
                dismiss();
            }else{
                UIToast.showToast(getActivity(),"请先选择包车车型");
            }
        }
    }
}
