// Stand-in for the RongCloud IM kit, which no registry here serves: a plugin button of the input bar (the stand-in shows none).
package io.rong.imkit.plugin;

public interface IPluginModule {
}
