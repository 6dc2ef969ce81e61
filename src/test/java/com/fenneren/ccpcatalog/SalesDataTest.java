package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Robo;

@RunWith(RobolectricTestRunner.class)
public class SalesDataTest {
    @Before
    public void setUp() throws Exception {
        Robo.resetAppDatabase();
    }

    @Test
    public void download() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Robo.salesLogin(ctx, false);
        Activity w = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        Robo.click(w, R.id.sychronize);
        System.out.println("vm=" + System.getProperty("java.vm.name"));
        Robo.until(() -> Robo.alert() != null && !Robo.alert().isEmpty());
        System.out.println("ALERT " + Robo.alert());
    }
}
