// Stand-in for the Kookong IR SDK's air-conditioner state: power, mode, temperature, wind speed and up-down wind direction.
package com.hzy.tvmao.ir.ac;

public class ACStateV2 {
    public enum UDWindDirectKey { UDDIRECT_KEY_FIX, UDDIRECT_KEY_SWING }

    public int powerState;
    public int modelType;
    public int temp = 26;
    public int windSpeed;
    public int udDirect;
}
