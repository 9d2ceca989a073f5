/*
 * Declares one no-argument operation, perform, for implementing types to carry out.
 */
package action

interface Action
{
    fun perform()
}
