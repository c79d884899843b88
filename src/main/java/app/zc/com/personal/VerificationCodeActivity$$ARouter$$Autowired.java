/*
 * Copies launch-intent extras into the public fields of VerificationCodeActivity when ARouter's
 * inject is called on it. It reads "loginKind", "locationAddressModel" and "phone" from the
 * target's own intent.
 */
package app.zc.com.personal;

import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerificationCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerificationCodeActivity substitute = (VerificationCodeActivity)target;
    // The field's current value is the default, so a missing extra keeps 604 from the field
    // initializer instead of resetting it to 0.
    substitute.loginKind = substitute.getIntent().getIntExtra("loginKind", substitute.loginKind);
    // Absent extras leave null here and on the next line; the activity's initView fills both gaps
    // afterwards.
    substitute.locationAddressModel = (AddressModel) substitute.getIntent().getParcelableExtra("locationAddressModel");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
