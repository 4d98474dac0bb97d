/*
 * Runs the same checks as NoGatewayLockFilter with one more. A type-107, non-WiFi-series device
 * with a non-empty getBlueExtAddr and a UserGatewayBind record in the current family is still
 * removed unless ProductManager.isEmberHub reports its uid as an EmberHub. Other device types,
 * null devices and WiFi-series locks always pass.
 */
package filter;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.StringUtil;

/**
 * Description:过滤未绑定网关或不属于EmberHub的无网关锁type107，WiFi系列锁除外。
 */
public class EmberHubLockFilter implements Filter<Device> {

    @Override
    public boolean test(Device device) {
        boolean filter = false;
        if (device != null && device.getDeviceType() == 107) {
            if (ProductManager.getInstance().isWiFiSeriesLockByModel(device.getModel())) {
                filter = false;
            } else {
                if (StringUtil.isEmpty(device.getBlueExtAddr())) {
                    filter = true;
                } else {
                    String familyId = FamilyManager.getCurrentFamilyId();
                    if (UserGatewayBindDao.getInstance().selUserGatewayBind(familyId, device.getBlueExtAddr()) == null) {
                        filter = true;
                    } else {
                        // The check uses the device's own uid, not the bound address, and takes
                        // the application context from ViHomeApplication.
                        if (ProductManager.isEmberHub(ViHomeApplication.getContext(), device.getUid())) {
                            filter = false;
                        } else {
                            filter = true;
                        }
                    }
                }
            }
        }
        return filter;
    }
}
