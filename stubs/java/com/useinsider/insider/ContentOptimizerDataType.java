// Stand-in for the Insider SDK's content optimizer data kinds (com.useinsider.insider.ContentOptimizerDataType); the SDK is not served by any registry.
package com.useinsider.insider;

public enum ContentOptimizerDataType {
    CONTENT,
    ELEMENT
}
