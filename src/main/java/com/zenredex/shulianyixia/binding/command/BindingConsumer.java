package com.zenredex.shulianyixia.binding.command;

/**
 * 带一个参数的绑定动作，由 BindingCommand.execute(T) 调用。
 *
 * @param <T> 参数类型（如条目位置 Integer、焦点状态 Boolean）
 */
public interface BindingConsumer<T> {
    void call(T t);
}
