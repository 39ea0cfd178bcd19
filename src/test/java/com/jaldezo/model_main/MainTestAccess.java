package com.jaldezo.model_main;

import com.jaldezo.model_main.ui.ModelMainActivity;
import com.jaldezo.school.Host;

/** MainTest's login for tests of other packages. */
public final class MainTestAccess {
    private MainTestAccess() {
    }

    public static ModelMainActivity login(Host host, String account) {
        return MainTest.login(host, account);
    }
}
