package com.zenlelor.android.interfaces;

import android.os.Bundle;

/** A product that can be sent to analytics as an item bundle. */
public interface IAnalyticProductModel {

    Bundle toBundle();
}
