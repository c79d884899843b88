/*
 * Callbacks a screen implements for loading indicators, error messages, progress reports,
 * error-code models and a file loading dialog.
 */
package app.zc.com.base.mvp;

import app.zc.com.base.BaseModel;

public interface IBaseView {
    void showLoading();
    void hideLoading();
    void showError(String msg);
    void onProgress(long progress, long total);
    void onErrorCode(BaseModel model);
    void showLoadingFileDialog() ;
    void hideLoadingFileDialog();
}
