/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.zenlelor;

public final class DefactoApplication_ComponentTreeDeps {
}
