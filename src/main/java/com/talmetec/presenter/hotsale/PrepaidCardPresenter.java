/*
 * Fetches prepaid product info for one category from the JSON service and passes a successful
 * response to a PrepaidCardContract.View. It does not extend CommonPresenter: it keeps its own
 * view and commonElements fields and registers itself with the view in the constructor.
 */
package com.talmetec.presenter.hotsale;

import com.talmetec.contract.hotsale.PrepaidCardContract;
import com.talmetec.model.json.GetProductInfoList;
import com.talmetec.model.json.response.PrepaidProductInfoResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PrepaidCardPresenter implements PrepaidCardContract.Presenter {
  private PrepaidCardContract.View mView;
  private CommonElements commonElements;

  public PrepaidCardPresenter(PrepaidCardContract.View view,
                              CommonElements commonElements) {
    mView = view;
    // The view receives this presenter during construction, so callers need no separate
    // registration step.
    mView.setPresenter(this);
    this.commonElements = commonElements;
  }


  @Override
  public void getPrepaidProductInfo(String buyPrepaidCategory) {
    // The request body starts from commonElements, and only the category is set on it.
    GetProductInfoList body = new GetProductInfoList(commonElements);
    body.setCategory(buyPrepaidCategory);

    RequestManager.getInstance()
        .getJsonCtmService()
        .getPrepaidProductInfo(body)
        .subscribeOn(Schedulers.io())
        .map(new Function<PrepaidProductInfoResponse, PrepaidProductInfoResponse>() {
          @Override
          public PrepaidProductInfoResponse apply(PrepaidProductInfoResponse response)
              throws Exception {
            String code = response.getStatus();
            // There are only two branches. 996 keeps the server's message, and every other failed
            // code, 998 included, uses the resource from resultMessageResId. The thrown exception
            // means no item reaches showPrepaidProductInfo.
            if (!WsdlReturnCode.isSuccess(code)) {
              if (WsdlReturnCode.getCode(code) == 996) {
                throw new RequestErrorException(WsdlReturnCode.getCode(code),
                    WsdlReturnCode.getMessage_996(mView, response.getMessage()));
              } else {
                throw new RequestErrorException(WsdlReturnCode.getCode(code),
                    mView.getResString(WsdlReturnCode.resultMessageResId(code)));
              }
            }
            return response;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new WsdlCallbackWrapper<PrepaidProductInfoResponse>(mView) {

          @Override
          protected void onSuccess(PrepaidProductInfoResponse response) {
            PrepaidCardPresenter.this.mView.showPrepaidProductInfo(response);
          }
        });



  }

  /**
   * Nothing runs on start, so getPrepaidProductInfo must be called explicitly.
   */
  @Override
  public void start() {

  }
}
