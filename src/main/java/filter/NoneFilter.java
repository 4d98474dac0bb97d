/*
 * Filter whose test always returns false, so FilterChain keeps every element.
 */
package filter;

import com.zenlavex.homemate.bo.Device;

/**
 * Description:不过滤Filter
 */
public class NoneFilter implements Filter<Device> {

    @Override
    public boolean test(Device device) {
        return false;
    }
}
