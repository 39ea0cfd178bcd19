/*
 * Drives a BaseObserver subclass directly through onNext and onError with hand-built RBaseResponse
 * objects. Each test checks the visible outcome: which responses reach onSuccess, which toast
 * shows, whether the session token is cleared and LoginActivity started, and how often the loading
 * view is dismissed. A Host is created before each test and stopped after it. The last test
 * instead checks how ApiClient's Gson reads loosely typed numeric fields.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jaldezo.library_base.bean.VersionBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;

import app.base.LoadingView;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    private Host host;
    /**
     * Holds the last response passed to onSuccess; it stays null when the observer routes a
     * response elsewhere, which the failure tests assert.
     */
    private RBaseResponse<Object> succeeded;
    /**
     * Counts dismissDialog calls; a single onNext with code 1 must leave exactly 1 here.
     */
    private int dismissed;

    private final LoadingView view = new LoadingView() {
        @Override
        public void showLoading(String msg) {
        }

        @Override
        public void dismissDialog() {
            dismissed++;
        }
    };

    private final BaseObserver<RBaseResponse<Object>> observer = new BaseObserver<RBaseResponse<Object>>(view) {
        @Override
        public void onSuccess(RBaseResponse<Object> response) {
            succeeded = response;
        }
    };

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static RBaseResponse<Object> response(int code, String message) {
        RBaseResponse<Object> response = new RBaseResponse<>();
        response.code = code;
        response.message = message;
        return response;
    }

    @Test
    public void codeOneIsSuccess() {
        RBaseResponse<Object> ok = response(1, "ok");
        observer.onNext(ok);
        assertSame(ok, succeeded);
        assertEquals(1, dismissed);
    }

    @Test
    public void invalidTokenClearsSessionAndOpensLogin() {
        // Codes 402 and 1001 with the token-expired message must give the same result: an empty
        // token, the fixed re-login toast and LoginActivity as the next started intent.
        for (int code : new int[]{402, 1001}) {
            UserSession.saveToken("expired");
            observer.onNext(response(code, "token已过期"));
            assertEquals("", UserSession.getToken());
            assertEquals("登录已失效，请重新登录", Host.latestToast());
            Intent next = host.nextStarted();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // A null message with code 1001 still takes the logout path, so that path does not need a
        // message.
        UserSession.saveToken("expired");
        observer.onNext(response(1001, null));
        assertEquals("", UserSession.getToken());
        assertEquals("登录已失效，请重新登录", Host.latestToast());
        assertEquals(LoginActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        // A 402 whose message is other text shows that server text as the toast instead of the
        // fixed re-login text.
        observer.onNext(response(402, "账号已在别处登录"));
        assertEquals("账号已在别处登录", Host.latestToast());
        assertNull(succeeded);
    }

    @Test
    public void otherCodesShowTheServerMessageOrTheDefault() {
        observer.onNext(response(0, "密码错误"));
        assertEquals("密码错误", Host.latestToast());
        // An empty server message counts as absent, so the default failure toast shows.
        observer.onNext(response(500, ""));
        assertEquals("请求失败，请稍后重试", Host.latestToast());
        assertNull(succeeded);
    }

    @Test
    public void networkErrorsShowTheirText() {
        observer.onError(new ConnectException("refused"));
        assertEquals("连接失败", Host.latestToast());
        assertTrue(dismissed > 0);
    }

    @Test
    public void numbersParseFromEmptyNullAndText() {
        // An empty string and a quoted number both become ints: the empty string reads as 0 and
        // "1700000000" as 1700000000.
        VersionBean bean = ApiClient.getInstance().getGson().fromJson(
                "{\"force_update\":\"\",\"timestamp\":\"1700000000\"}", VersionBean.class);
        assertEquals(0, bean.getForce_update());
        assertEquals(1700000000, bean.getTimestamp());
        // JSON null also yields 0, and the float 2.0 is narrowed to the int 2.
        bean = ApiClient.getInstance().getGson().fromJson("{\"force_update\":null,\"timestamp\":2.0}", VersionBean.class);
        assertEquals(0, bean.getForce_update());
        assertEquals(2, bean.getTimestamp());
    }
}
