/*
 * Filter whose test always returns false, so FilterChain keeps every element.
 */
package pelreren;

import com.zenlavex.homemate.bo.Device;

import filter.Filter;

/**
 * Description:不过滤Filter
 */
public class NoneFilter implements Filter<Device> {

    @Override
    public boolean test(Device device) {
        return false;
    }
}
