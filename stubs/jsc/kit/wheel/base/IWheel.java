// Stand-in for WheelView (jsc.kit.wheel, JustinRoom's wheel picker; not served by the registry):
// an item of a wheel, shown by its text.
package jsc.kit.wheel.base;

public interface IWheel {
    String showText();
}
