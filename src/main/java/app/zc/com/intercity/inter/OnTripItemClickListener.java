/*
 * Callback contract that passes the time dialog, the selected time model and the picked run to its
 * listener.
 */
package app.zc.com.intercity.inter;

import app.zc.com.base.model.IntercityTimeModel;
import app.zc.com.intercity.view.IntercityChooseTimeDialog;

public interface OnTripItemClickListener {
    void onTripItemClick(IntercityChooseTimeDialog mDialog, IntercityTimeModel mSelectModel, IntercityTimeModel.Runs inDate);
}
