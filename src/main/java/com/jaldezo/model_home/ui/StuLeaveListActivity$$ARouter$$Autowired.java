/*
 * Fills StuLeaveListActivity.leaveType from the TYPE_KEY int extra when ARouter injection runs.
 */
package com.jaldezo.model_home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StuLeaveListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StuLeaveListActivity substitute = (StuLeaveListActivity)target;
    // If the extra is absent, the field keeps its current value.
    substitute.leaveType = substitute.getIntent().getIntExtra("TYPE_KEY", substitute.leaveType);
  }
}
