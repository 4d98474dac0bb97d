/*
 * Marks for removal type-107 devices that are not WiFi-series locks by model and have no usable
 * gateway link: either getBlueExtAddr is empty or no UserGatewayBind record exists for it in the
 * current family. Devices of other types, null devices and WiFi-series locks always pass.
 */
package filter;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.StringUtil;

/**
 * Description:WiFi系列锁以外的无网关锁type107
 */
public class NoGatewayLockFilter implements Filter<Device> {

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
                    // The lookup is scoped to FamilyManager.getCurrentFamilyId, so a binding
                    // stored under another family still causes removal.
                    if (UserGatewayBindDao.getInstance().selUserGatewayBind(familyId, device.getBlueExtAddr()) == null) {
                        MyLogger.hlog().w("UserGatewayBind中没有对应" + device.getBlueExtAddr() + "的数据");
                        filter = true;
                    } else {
                        filter = false;
                    }
                }
            }
        }
        return filter;
    }
}
