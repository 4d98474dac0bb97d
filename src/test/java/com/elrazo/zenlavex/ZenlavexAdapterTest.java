package com.elrazo.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrazo.homelifesdk.callback.IHLResultCallback;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.IrData;
import com.zenlavex.homemate.api.MagicCubeApi;
import com.zenlavex.homemate.data.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.IrCloud;
import standin.ZenlavexAp;

/**
 * The Zenlavex adapter's jobs that need no HomeMate server: the IR code library through the IR cloud stand-in,
 * and the device-AP part of adding a device through the AP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenlavexAdapterTest {

    @Before
    public void setUp() {
        IrCloud.ensureStarted();
        // what a HomeMate login does first (ZenlavexSdkCtrlImpl.login)
        MagicCubeApi.init(IrCloud.APP_KEY, Constant.SOURCE);
        ZenlavexSdkCtrlImpl.INSTANCE.setCurrentDistrict("SG");
    }

    @Test
    public void irRemotesBrandsRemoteIdsAndIrDataOfARemote() {
        List<BrandList.Brand> brands = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.getBrandLists(5, cb));
        List<Integer> brandIds = new ArrayList<>();
        for (BrandList.Brand b : brands) brandIds.add(b.brandId);
        brandIds.sort(null);
        assertEquals(List.of(501, 502), brandIds);

        List<Integer> rids = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.getAllRemoteIds(5, 501, cb));
        assertEquals(List.of(5001, 5002), rids);

        IrData irData = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.getIRDataById(5, "5002", cb));
        assertEquals(5002, irData.rid);
        assertEquals(5, irData.type);
    }

    @Test
    public void brandsFollowTheDistrictSetLast() {
        ZenlavexSdkCtrlImpl.INSTANCE.setCurrentDistrict("CN");
        List<BrandList.Brand> brands = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.getBrandLists(2, cb));
        assertEquals(1, brands.size());
        assertEquals(102, brands.get(0).brandId);
    }

    @Test
    public void aRequestSignedWithAnotherKeyIsRefused() {
        MagicCubeApi.init("another key", Constant.SOURCE);
        String[] error = new String[1];
        ZenlavexSdkCtrlImpl.INSTANCE.getBrandLists(5, new IHLResultCallback<List<BrandList.Brand>>() {
            @Override
            public void onSuccess(List<BrandList.Brand> result) {
                error[0] = "success";
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                error[0] = errorCode;
            }
        });
        until(() -> error[0] != null);
        assertEquals("401", error[0]);
    }

    @Test
    public void addInApModeGivesTheDeviceTheWifiItSees() {
        ZenlavexAp ap = ZenlavexAp.start("Mini Hub", "a1b2c3", "aabbccddeeff", "Neighbour", "HomeNet");
        ZenlavexDevAdd.INSTANCE.startConfigZenlavexDevice(RuntimeEnvironment.getApplication(), "HomeNet", "secret",
                new IHLResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
        until(() -> ap.joinedSsid() != null);
        assertEquals("HomeNet", ap.joinedSsid());
        assertEquals("secret", ap.joinedPassword());
        ZenlavexDevAdd.INSTANCE.initStatus();
    }

    @Test
    public void theAcManagerOfAnUnknownDeviceAnswersNothing() {
        Object[] result = {"none"};
        ZenlavexSdkCtrlImpl.INSTANCE.initACManager("no-such-device", "5001", new IHLResultCallback<Object>() {
            @Override
            public void onSuccess(Object r) {
                result[0] = r;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                result[0] = errorCode;
            }
        });
        assertNull(result[0]);
    }

    private static <T> T ok(Consumer<IHLResultCallback<T>> call) {
        List<Object> got = new ArrayList<>();
        call.accept(new IHLResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                got.add(result == null ? "null" : result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                got.add(new AssertionError(errorCode + " " + errorMessage));
            }
        });
        until(() -> !got.isEmpty());
        if (got.get(0) instanceof AssertionError) throw (AssertionError) got.get(0);
        @SuppressWarnings("unchecked") T t = (T) got.get(0);
        return t;
    }

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
