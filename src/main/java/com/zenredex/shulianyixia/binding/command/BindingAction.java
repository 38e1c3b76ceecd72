package com.zenredex.shulianyixia.binding.command;

/**
 * 无参数的绑定动作，由 BindingCommand.execute() 调用。
 */
public interface BindingAction {
    void call();
}
