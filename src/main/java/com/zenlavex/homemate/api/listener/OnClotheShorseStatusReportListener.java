/*
 * Callback interface that hands a ClotheShorseStatus report to its implementer.
 */
package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseStatus;

public interface OnClotheShorseStatusReportListener {
    void onClotheShorseStatusReport(ClotheShorseStatus clotheShorseStatus);
}
