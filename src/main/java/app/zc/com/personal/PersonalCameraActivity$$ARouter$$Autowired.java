/*
 * Fills PersonalCameraActivity's autowired photoType from the "photoType" intent int extra, and
 * keeps the field's current value when the extra is absent.
 */
package app.zc.com.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalCameraActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the SerializationService through ARouter before injecting.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalCameraActivity substitute = (PersonalCameraActivity)target;
    substitute.photoType = substitute.getIntent().getIntExtra("photoType", substitute.photoType);
  }
}
