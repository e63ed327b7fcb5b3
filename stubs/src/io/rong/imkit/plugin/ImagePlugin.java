// Stand-in for the RongCloud IM kit, which no registry here serves: the image plugin (not shown here).
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
