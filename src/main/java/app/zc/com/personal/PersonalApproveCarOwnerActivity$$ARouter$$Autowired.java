/*
 * Copies the "approveState" string extra from the activity's launch intent into its approveState
 * field when ARouter injection runs on that activity, after first looking up the serialization
 * service.
 */
package app.zc.com.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalApproveCarOwnerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalApproveCarOwnerActivity substitute = (PersonalApproveCarOwnerActivity)target;
    substitute.approveState = substitute.getIntent().getStringExtra("approveState");
  }
}
