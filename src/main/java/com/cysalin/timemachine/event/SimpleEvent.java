package com.cysalin.timemachine.event;

/**
 * EventBus message that carries nothing.
 */
public class SimpleEvent {
}
