// Stand-in for the Insider SDK's content optimizer data kinds (com.pelteno.insider.ContentOptimizerDataType); the SDK is not served by any registry.
package com.pelteno.insider;

public enum ContentOptimizerDataType {
    CONTENT,
    ELEMENT
}
