/*
 * Holder for a grid row of up to three city buttons. Each button is filled through its own setter.
 */
package app.zc.com.commons.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.qiujuer.genius.ui.widget.Button;

public class CityGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Button mCommonCityButtonOne;
    private Button mCommonCityButtonTwo;
    private Button mCommonCityButtonThree;


    /**
     * The button is made visible along with its text, so a filled button shows even if the layout
     * or an earlier bind hid it.
     */
    public void setmCommonCityButtonOne(String str) {
        mCommonCityButtonOne.setVisibility(View.VISIBLE);
        mCommonCityButtonOne.setText(str);
    }

    public void setmCommonCityButtonTwo(String str) {
        mCommonCityButtonTwo.setVisibility(View.VISIBLE);
        mCommonCityButtonTwo.setText(str);
    }

    public void setmCommonCityButtonThree(String str) {
        mCommonCityButtonThree.setVisibility(View.VISIBLE);
        mCommonCityButtonThree.setText(str);
    }

    public CityGridViewHolder(@NonNull View itemView) {
        super(itemView);

    }

    /**
     * Click handling does nothing here.
     */
    @Override
    public void onClick(View v) {
    }
}
