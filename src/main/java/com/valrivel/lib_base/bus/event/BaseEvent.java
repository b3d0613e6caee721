package com.valrivel.lib_base.bus.event;

import eventbus.ConstantLookup;

/**
 * 事件总线的基础事件接口
 */
public interface BaseEvent extends ConstantLookup {
}
