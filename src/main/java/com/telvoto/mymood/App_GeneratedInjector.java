/*
 * Declares the one method a component uses to inject an App.
 */
package com.telvoto.mymood;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
