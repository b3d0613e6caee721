package com.valrivel.lib_base.bus.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 事件总线的基础事件接口
 */
public interface BaseEvent extends LiveEvent {
}
