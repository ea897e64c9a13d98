package com.syteria.publish.ui.activity;

import com.syteria.common.account.LoginData;
import java.lang.reflect.Field;
import mqq.app.AppRuntime;
import mqq.manager.TicketManager;
import org.junit.rules.ExternalResource;

/**
 * A test's rule: the logged-in account holds an A2 sign-in ticket, as the host's sign-in gives it
 * (the host stand-in's TicketManager holds none, and the upload requests refuse to upload without
 * one: 1705, "not logged in"). The ticket manager LoginData reads is swapped for one that has the
 * ticket, and put back after the test.
 */
public class SignedInTicket extends ExternalResource {
    private Field field;
    private Object before;

    @Override
    protected void before() throws Throwable {
        field = LoginData.class.getDeclaredField("ticketManager");
        field.setAccessible(true);
        before = field.get(LoginData.getInstance());
        AppRuntime runtime = LoginData.getInstance().getAppInterface();
        field.set(LoginData.getInstance(), new TicketManager(runtime) {
            @Override
            public String getA2(String account) {
                // The ticket as hex, as the host hands it.
                return "a2" + Long.toHexString(Long.parseLong(account));
            }
        });
    }

    @Override
    protected void after() {
        try {
            field.set(LoginData.getInstance(), before);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
