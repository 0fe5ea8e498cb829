/*
 * Empty final class with no fields, methods or constructors.
 */
package com.telvoto.mymood;

public final class App_ComponentTreeDeps {
}
