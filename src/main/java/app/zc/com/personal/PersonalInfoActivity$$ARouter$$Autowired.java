/*
 * Fills the activity's autowired field from the intent that launched it. inject casts the target
 * to PersonalInfoActivity and reads the parcelable extra "userInfoModel" into userInfoModel, which
 * stays null when that extra is absent.
 */
package app.zc.com.personal;

import app.zc.com.base.model.UserInfoModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalInfoActivity substitute = (PersonalInfoActivity)target;
    substitute.userInfoModel = substitute.getIntent().getParcelableExtra("userInfoModel");
  }
}
