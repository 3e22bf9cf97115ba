/*
 * An empty class with no fields or methods.
 */
package com.belsaren.patient.bean;

public class TestBean {
}
