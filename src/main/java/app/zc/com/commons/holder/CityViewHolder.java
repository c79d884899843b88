/*
 * Holder for a row with a single city button. The button is looked up once and its label is set on
 * each bind.
 */
package app.zc.com.commons.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zc.com.commons.R;

import net.qiujuer.genius.ui.widget.Button;

public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Button mCommonCityButton;

    public void setmCommonCityButton(String str) {
        mCommonCityButton.setText(str);
    }

    public CityViewHolder(@NonNull View itemView) {
        super(itemView);
        mCommonCityButton = itemView.findViewById(R.id.commonCityButton);
        // The holder itself is registered as the listener, but onClick is empty, so taps have no
        // effect.
        mCommonCityButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }
}
