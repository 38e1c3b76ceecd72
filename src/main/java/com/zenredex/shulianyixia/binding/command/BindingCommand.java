/*
 * Holds exactly one action, since each constructor sets a single field, and the two execute
 * overloads run whichever is present; e.g. a command built from a BindingAction and fired with an
 * item position runs that action and drops the position.
 */
package com.zenredex.shulianyixia.binding.command;

/**
 * 数据绑定命令：包装一个无参动作或一个带参动作，由绑定适配器在事件发生时执行。
 *
 * @param <T> 带参动作的参数类型
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    /**
     * @param execute 触发时执行的无参动作
     */
    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    /**
     * @param consumer 触发时执行的带参动作
     */
    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    /**
     * 执行无参动作；只有带参动作时不做任何事
     */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /**
     * 执行带参动作；只有无参动作时执行无参动作
     */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        } else {
            execute();
        }
    }
}
