/*
 * Groups three empty nested types that, like the outer class, extend BaseBo and add no fields of
 * their own.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.bo.Concentration.AvgConcentrationDay;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationMonth;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationWeek;

public class Concentration extends BaseBo {

    public static class AvgConcentrationDay extends BaseBo {
    }

    public static class AvgConcentrationMonth extends BaseBo {
    }

    public static class AvgConcentrationWeek extends BaseBo {
    }
}
