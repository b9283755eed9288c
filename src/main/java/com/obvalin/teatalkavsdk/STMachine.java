/*
 * Base state machine whose subclasses register states with add_state, each holding reflected enter
 * and exit methods and a table of named events. An event sent with on_event runs later on the
 * handler's looper, the main looper unless resetLooper is called. on_event_sync looks the event up
 * in the current state and invokes its action on the machine; changeState then calls the old
 * state's exit method and the new state's enter method before switching. The first state added
 * becomes the initial state.
 */
package com.obvalin.teatalkavsdk;

import android.os.Handler;
import android.os.Looper;

import com.obvalin.enterprise.addin.log.Trace;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 状态机
 */
public class STMachine {
	
	public static class state {
		String stateName ;
		Method intoMethod;
		Method outofMethod;
		/**
		 * Event names are keys, so adding the same name twice to a state keeps only the last one.
		 */
		HashMap<String, event> events = new HashMap<String, STMachine.event>();

		public state(String name, Method into, Method outof) {
			stateName = name;
			intoMethod = into;
			outofMethod = outof;
		}
		
		public void add_event(String name , String nextState , Method action) {
			events.put(name, new event(name, nextState, action));
		}
		
		public void on_outof_state(STMachine machine, String nextState) {
			if (outofMethod != null) {
				try {
					// Invoked on the machine with the next state's name; exceptions are printed
					// and do not stop the transition.
					outofMethod.invoke(machine, nextState);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		public void on_into_state(STMachine machine, String preState) {
			if (intoMethod != null) {
				try {
					intoMethod.invoke(machine, preState);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		public void on_event(STMachine machine, String name , Object param) {
			// An unknown event is only logged and leaves the state unchanged.
			event ev = events.get(name);
			if (ev != null) {
				ev.fire(machine, param);
			}
			else {
				if (machine.log_open()) {
					Trace.F("state:" + stateName + " event: " + name + " not found!");
				}
			}
		}
	}
	
	/**
	 * 事件对象
	 */
	private static class event {
		
		String eventName;
		String nextState;
		Method method;
		public event(String name , String nextState, Method method) {
			super();
			this.eventName = name;
			this.nextState = nextState;
			this.method = method;
		}
		
		public void fire(STMachine machine, Object arg) {
			if (method != null) {
				// The action runs before the state change, so it still sees the old current state.
				machine.invokeAction(method, arg);
			}
			machine.changeState(nextState);
		}
		
	}
	
	
	private HashMap<String, state> states = new HashMap<String, state>();
	private String currentStateName;	
	
	private Handler handler = new Handler(Looper.getMainLooper());
	
	/**
	 * Later posts go to the calling thread's looper; events already posted stay on the old
	 * handler.
	 */
	public void resetLooper() {
		handler = new Handler();
	}
	
	protected state add_state(String stateName, Method into, Method outof) {
		state s = new state(stateName, into, outof);
		states.put(stateName, s);
		// Only the first added state becomes current; later add_state calls leave it.
		if (currentStateName == null) {
			currentStateName = stateName;		
		}
		return s;
	}
	
	protected void on_event(final String eventName, final Object arg) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				on_event_sync(eventName, arg);	
			}
		});
	}
	protected void on_event_sync(String eventName, Object arg) {
		if (log_open()) {
			Trace.F(currentStateName + " -> " + eventName + " : " + arg);
		}
		
		states.get(currentStateName).on_event(this, eventName, arg);
	}
	
	private void invokeAction(Method action, Object arg) {
		try {
			action.invoke(this, arg);
		} 
		catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	
	private void changeState(String nextState) {
		// A self-transition returns early with no exit or enter call. Example: in state idle, an
		// event with nextState busy calls idle's exit with busy, then busy's enter with idle, then
		// sets current to busy.
		if (nextState.equals(currentStateName)) {
			return;
		}
		
		states.get(currentStateName).on_outof_state(this, nextState);
		states.get(nextState).on_into_state(this, currentStateName);		
		
		if (log_open()) {
			Trace.F("state change:" + currentStateName + " --> " + nextState);
		}
		
		currentStateName = nextState;
	}
	
	/**
	 * Subclasses override this to silence the trace lines; by default every event and transition
	 * is logged.
	 */
	protected boolean log_open() { return true; }
}
