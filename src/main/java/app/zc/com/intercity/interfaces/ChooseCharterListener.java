/*
 * Callback contract that hands the chosen car type model to its listener.
 */
package app.zc.com.intercity.interfaces;

import app.zc.com.base.model.IntercityCarTypeModel;

public interface ChooseCharterListener {
    void OnChooseCharterListener(IntercityCarTypeModel mSelectCarModel);
}
