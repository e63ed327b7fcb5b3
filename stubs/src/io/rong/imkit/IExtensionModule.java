// Stand-in for the RongCloud IM kit, which no registry here serves: a module of the input bar.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    void onAttachedToExtension(RongExtension extension);

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
