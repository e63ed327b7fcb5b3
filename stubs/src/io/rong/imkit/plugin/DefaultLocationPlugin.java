// Stand-in for the RongCloud IM kit, which no registry here serves: the location plugin (not shown here).
package io.rong.imkit.plugin;

public class DefaultLocationPlugin implements IPluginModule {
}
