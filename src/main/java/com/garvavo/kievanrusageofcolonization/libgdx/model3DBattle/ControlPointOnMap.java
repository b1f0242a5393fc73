/*
 * Works out where units stand inside a cell and which way they face, and gives fixed points around
 * a unit for its top, right, bottom and left hands. getControlPointUnits picks one point from the
 * cell's bounds (getX..getX2, getZ..getZ2, height getY). It branches on the player value, then the
 * direction, then the fighting and rangedUnit flags read from the GameController singleton, then
 * the unit type and a slot index, and writes the result into one shared vector.
 * getDegreesByDirection turns a direction into an angle in degrees. The four getPosition…Hand
 * methods each return a fresh vector offset from a given point by type, terrain and rank. Callers
 * reach all of it through the instance from ourInstance.
 */
package com.garvavo.kievanrusageofcolonization.libgdx.model3DBattle;

import com.badlogic.gdx.math.Vector3;
import com.garvavo.kievanrusageofcolonization.controllers3DBattle.GameController;
import com.garvavo.kievanrusageofcolonization.enums.Position;
import com.garvavo.kievanrusageofcolonization.enums.TypeObjects;

/**
 * No constructor is declared, so Java's default public one exists alongside ourInstance; an object
 * built with it gets its own position vector rather than the one shared through ourInstance.
 */
public class ControlPointOnMap {
    /**
     * Holds the single instance handed out by ourInstance; it stays null until the first call.
     */
    private static ControlPointOnMap controlPointOnMap;
    // Shared result vector, overwritten and returned by getControlPointUnits
    private Vector3 position = new Vector3();

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares one position vector and sees every other caller's writes to it.
     */
    public static ControlPointOnMap ourInstance() {
        if (controlPointOnMap == null) {
            controlPointOnMap = new ControlPointOnMap();
        }
        return controlPointOnMap;
    }

    /**
     * Picks one point for a unit within cell. X and Z are cell edges or midpoints plus fixed
     * offsets, cast to int so fractions are dropped toward zero. Y is cell.getY() except in the
     * siege-weapon case of the last player branch. The returned vector is the shared position
     * field, so a caller that needs two points at once must copy the first before asking for the
     * second. A null cell throws NullPointerException. A null direction or type only fails every
     * == test and falls into the final else of each chain.
     */
    public Vector3 getControlPointUnits(Position direction, int slot, Cell cell, int player, TypeObjects type) {
        // fighting is read once on entry, while rangedUnit is read from GameController again
        // inside each branch that needs it. Both are shared controller state, so identical
        // arguments can give different points as those flags change.
        boolean fighting = GameController.ourInstance().fighting;
        // Player value 3 gives three slots per direction. Slot 2 usually sits on the midpoint of
        // one axis, and slot 1 and every other slot value, 0 included, take the two flanks.
        if (player == 3) {
            // The three right-facing directions share one not-fighting layout. Only the fighting
            // layout tells RIGHT apart from the two diagonals.
            if (direction == Position.RIGHT || direction == Position.DIAGONAL_TOP_RIGHT || direction == Position.DIAGONAL_DOWN_RIGHT) {
                // Outside a fight, slot 2 goes toward the X2 edge at the Z midpoint, while the
                // other two slots sit near the X edge, one near Z2 and one near Z, forming a
                // triangle.
                if (!fighting) {
                    // Dragoons get larger X insets (160 and 140) than other types (70). Example
                    // with a cell X 0..600 and Z 0..400: a Dragoon in slot 2 lands at x 440, z
                    // 200; slot 1 at x 140, z 340; slot 0 at x 140, z 60.
                    if (type == TypeObjects.Dragoon) {
                        if (slot == 2) {
                            // The Z midpoint is getZ plus half the span, so with Z 100..500 it is
                            // 100 + 400 / 2 = 300.
                            return position.set((int) (cell.getX2() - 160),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX() + 140),
                                    cell.getY(), (int) (cell.getZ2() - 60));
                        } else {
                            // This else catches slot 0 and any slot outside 0..2, so out-of-range
                            // slots share slot 0's point.
                            return position.set((int) (cell.getX() + 140),
                                    cell.getY(), (int) (cell.getZ() + 60));
                        }
                    } else {
                        // Same triangle for every other type, with a 70 inset. In the 0..600 by
                        // 0..400 cell, slot 2 is at x 530, z 200, and slots 1 and 0 are at x 70
                        // with z 340 and 60.
                        if (slot == 2) {
                            return position.set((int) (cell.getX2() - 70),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX() + 70),
                                    cell.getY(), (int) (cell.getZ2() - 60));
                        } else {
                            return position.set((int) (cell.getX() + 70),
                                    cell.getY(), (int) (cell.getZ() + 60));
                        }
                    }
                } else {
                    // When fighting and facing straight RIGHT, all three slots share one X and
                    // differ only in Z (midpoint, Z2-60, Z+60), so they line up as a column across
                    // the cell.
                    if (direction == Position.RIGHT) {
                        // Ranged units in that column stand 200 in from X2 and melee units 100 in.
                        // With X2 at 600, ranged units are at x 400 and melee units at x 500.
                        if (GameController.ourInstance().rangedUnit) {
                            if (slot == 2) {
                                return position.set((int) (cell.getX2() - 200),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX2() - 200),
                                        cell.getY(), (int) (cell.getZ2() - 60));
                            } else {
                                return position.set((int) (cell.getX2() - 200),
                                        cell.getY(), (int) (cell.getZ() + 60));
                            }
                        } else {
                            if (slot == 2) {
                                return position.set((int) (cell.getX2() - 100),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX2() - 100),
                                        cell.getY(), (int) (cell.getZ2() - 60));
                            } else {
                                return position.set((int) (cell.getX2() - 100),
                                        cell.getY(), (int) (cell.getZ() + 60));
                            }
                        }
                    } else if (direction == Position.DIAGONAL_TOP_RIGHT) {
                        // For DIAGONAL_TOP_RIGHT each slot has its own X and Z, so the three
                        // points are staggered rather than in line. The ranged set stays inside
                        // the Z edges, with X spread from X2-320 to X2-60.
                        if (GameController.ourInstance().rangedUnit) {
                            if (slot == 2) {
                                return position.set((int) (cell.getX2() - 190),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX2() - 60),
                                        cell.getY(), (int) (cell.getZ2() - 60));
                            } else {
                                return position.set((int) (cell.getX2() - 320),
                                        cell.getY(), (int) (cell.getZ() + 60));
                            }
                        } else {
                            // Melee points here reach beyond the edges they are measured from:
                            // slot 1 at X2+100 and slot 0 at Z-40, with slot 2 pulled 120 below
                            // the Z midpoint. With X 0..600 and Z 0..400: slot 2 at (550, 80),
                            // slot 1 at (700, 240), slot 0 at (440, -40).
                            if (slot == 2) {
                                return position.set((int) (cell.getX2() - 50),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2 - 120));
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX2() + 100),
                                        cell.getY(), (int) (cell.getZ2() - 160));
                            } else {
                                return position.set((int) (cell.getX2() - 160),
                                        cell.getY(), (int) (cell.getZ() - 40));
                            }
                        }
                    } else {
                        // Reached only for DIAGONAL_DOWN_RIGHT, the one right-facing direction
                        // left after RIGHT and DIAGONAL_TOP_RIGHT.
                        if (GameController.ourInstance().rangedUnit) {
                            // Ranged DIAGONAL_DOWN_RIGHT points: slot 2 at X2-180, 20 past the Z
                            // midpoint; slot 1 at X2-300 near Z2; slot 0 at X2-60, 110 in from Z.
                            if (slot == 2) {
                                return position.set((int) (cell.getX2() - 180),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 20);
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX2() - 300),
                                        cell.getY(), (int) (cell.getZ2() - 10));
                            } else {
                                return position.set((int) (cell.getX2() - 60),
                                        cell.getY(), (int) (cell.getZ() + 110));
                            }
                        } else {
                            // Melee DIAGONAL_DOWN_RIGHT points also go past the edges: slot 1 at
                            // Z2+90 and slot 0 at X2+100. Slot 2 sits 150 beyond the Z midpoint.
                            if (slot == 2) {
                                return position.set((int) (cell.getX2() - 50),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 150);
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX2() - 160),
                                        cell.getY(), (int) (cell.getZ2() + 90));
                            } else {
                                return position.set((int) (cell.getX2() + 100),
                                        cell.getY(), (int) (cell.getZ() + 210));
                            }
                        }
                    }
                }
            } else if (direction == Position.LEFT || direction == Position.DIAGONAL_TOP_LEFT || direction == Position.DIAGONAL_DOWN_LEFT) {
                // Left-facing directions mirror the right-facing layout along X. Slot 2 moves to
                // the X edge and the flanks to the X2 edge. The Z sides of the flanks are swapped:
                // slot 1 near Z, the other near Z2.
                if (!fighting) {
                    // Dragoon insets are again 160 and 140, against 70 for other types, measured
                    // from the opposite X edges to the right-facing case.
                    if (type == TypeObjects.Dragoon) {
                        if (slot == 2) {
                            return position.set((int) (cell.getX() + 160),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX2() - 140),
                                    cell.getY(), (int) (cell.getZ() + 60));
                        } else {
                            return position.set((int) (cell.getX2() - 140),
                                    cell.getY(), (int) (cell.getZ2() - 60));
                        }
                    } else {
                        if (slot == 2) {
                            return position.set((int) (cell.getX() + 70),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX2() - 70),
                                    cell.getY(), (int) (cell.getZ() + 60));
                        } else {
                            return position.set((int) (cell.getX2() - 70),
                                    cell.getY(), (int) (cell.getZ2() - 60));
                        }
                    }
                } else {
                    // Fighting while facing LEFT forms a column at X+200 for ranged units or X+100
                    // for melee units. Slot 1 takes the Z side and the other slots the Z2 side,
                    // the reverse of RIGHT.
                    if (direction == Position.LEFT) {
                        if (GameController.ourInstance().rangedUnit) {
                            if (slot == 2) {
                                return position.set((int) (cell.getX() + 200),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX() + 200),
                                        cell.getY(), (int) (cell.getZ() + 60));
                            } else {
                                return position.set((int) (cell.getX() + 200),
                                        cell.getY(), (int) (cell.getZ2() - 60));
                            }
                        } else {
                            if (slot == 2) {
                                return position.set((int) (cell.getX() + 100),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX() + 100),
                                        cell.getY(), (int) (cell.getZ() + 60));
                            } else {
                                return position.set((int) (cell.getX() + 100),
                                        cell.getY(), (int) (cell.getZ2() - 60));
                            }
                        }
                    } else if (direction == Position.DIAGONAL_TOP_LEFT) {
                        // DIAGONAL_TOP_LEFT uses its own staggered offsets measured from X. The
                        // ranged slots sit between X+100 and X+320, inside the Z edges.
                        if (GameController.ourInstance().rangedUnit) {
                            if (slot == 2) {
                                return position.set((int) (cell.getX() + 200),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX() + 320),
                                        cell.getY(), (int) (cell.getZ() + 60));
                            } else {
                                return position.set((int) (cell.getX() + 100),
                                        cell.getY(), (int) (cell.getZ2() - 60));
                            }
                        } else {
                            // Melee points here leave the cell bounds too: slot 1 at Z-40 and slot
                            // 0 at X-40, with slot 2 100 below the Z midpoint.
                            if (slot == 2) {
                                return position.set((int) (cell.getX() + 100),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 100);
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX() + 210),
                                        cell.getY(), (int) (cell.getZ() - 40));
                            } else {
                                return position.set((int) (cell.getX() - 40),
                                        cell.getY(), (int) (cell.getZ2() - 160));
                            }
                        }
                    } else {
                        // Reached only for DIAGONAL_DOWN_LEFT. The ranged set puts slot 2 at X+200
                        // on the Z midpoint and the flanks at X+100 near Z and X+320 near Z2.
                        if (GameController.ourInstance().rangedUnit) {
                            if (slot == 2) {
                                return position.set((int) (cell.getX() + 200),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX() + 100),
                                        cell.getY(), (int) (cell.getZ() + 60));
                            } else {
                                return position.set((int) (cell.getX() + 320),
                                        cell.getY(), (int) (cell.getZ2() - 60));
                            }
                        } else {
                            // Melee DIAGONAL_DOWN_LEFT points: slot 2 100 past the Z midpoint;
                            // slot 1 at X+10, Z+160; slot 0 at Z2+40, beyond the Z2 edge.
                            if (slot == 2) {
                                return position.set((int) (cell.getX() + 110),
                                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 100);
                            } else if (slot == 1) {
                                return position.set((int) (cell.getX() + 10),
                                        cell.getY(), (int) (cell.getZ() + 160));
                            } else {
                                return position.set((int) (cell.getX() + 210),
                                        cell.getY(), (int) (cell.getZ2() + 40));
                            }
                        }
                    }
                }
            } else if (direction == Position.DOWN) {
                // Facing DOWN swaps the roles of the axes. Slot 2 is centred on X and the flanks
                // are near X and X2, while Z is chosen by the fighting state.
                if (!fighting) {
                    // Outside a fight, slot 2 stands toward Z2 (140 in for Dragoons, 80 for
                    // others) and the flanks toward Z (80 or 50 in). Dragoon flanks are 30 in from
                    // each X edge instead of 60.
                    if (type == TypeObjects.Dragoon) {
                        if (slot == 2) {
                            return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                                    cell.getY(), (int) (cell.getZ2() - 140));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX() + 30),
                                    cell.getY(), (int) (cell.getZ() + 80));
                        } else {
                            return position.set((int) (cell.getX2() - 30),
                                    cell.getY(), (int) (cell.getZ() + 80));
                        }
                    } else {
                        if (slot == 2) {
                            return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                                    cell.getY(), (int) (cell.getZ2() - 80));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX() + 60),
                                    cell.getY(), (int) cell.getZ() + 50);
                        } else {
                            return position.set((int) (cell.getX2() - 60),
                                    cell.getY(), (int) cell.getZ() + 50);
                        }
                    }
                } else {
                    // In a fight all three DOWN slots share one Z and form a row: Z2-200 for
                    // ranged units and Z2-140 for melee units, with X at the midpoint, X+30 and
                    // X2-30.
                    if (GameController.ourInstance().rangedUnit) {
                        if (slot == 2) {
                            return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                                    cell.getY(), (int) (cell.getZ2() - 200));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX() + 30),
                                    cell.getY(), (int) (cell.getZ2() - 200));
                        } else {
                            return position.set((int) (cell.getX2() - 30),
                                    cell.getY(), (int) (cell.getZ2() - 200));
                        }
                    } else {
                        if (slot == 2) {
                            return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                                    cell.getY(), (int) (cell.getZ2() - 140));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX() + 30),
                                    cell.getY(), (int) (cell.getZ2() - 140));
                        } else {
                            return position.set((int) (cell.getX2() - 30),
                                    cell.getY(), (int) (cell.getZ2() - 140));
                        }
                    }
                }
            } else if (direction == Position.TOP) {
                // TOP mirrors DOWN along Z. Outside a fight, slot 2 sits near Z (100 or 80 in) and
                // the flanks near Z2, with slot 1 on the X2 side and slot 0 on the X side.
                if (!fighting) {
                    if (type == TypeObjects.Dragoon) {
                        if (slot == 2) {
                            return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                                    cell.getY(), (int) (cell.getZ() + 100));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX2() - 30),
                                    cell.getY(), (int) (cell.getZ2() - 80));
                        } else {
                            return position.set((int) (cell.getX() + 30),
                                    cell.getY(), (int) (cell.getZ2() - 80));
                        }
                    } else {
                        if (slot == 2) {
                            return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                                    cell.getY(), (int) (cell.getZ() + 80));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX2() - 60),
                                    cell.getY(), (int) cell.getZ2() - 50);
                        } else {
                            return position.set((int) (cell.getX() + 60),
                                    cell.getY(), (int) cell.getZ2() - 50);
                        }
                    }
                } else {
                    // In a fight, TOP rows are at Z+200 for ranged units and Z+100 for melee
                    // units. With Z at 0 and X 0..600, the ranged slots land at x 300, 570 and 30,
                    // all at z 200.
                    if (GameController.ourInstance().rangedUnit) {
                        if (slot == 2) {
                            return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                                    cell.getY(), (int) (cell.getZ() + 200));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX2() - 30),
                                    cell.getY(), (int) (cell.getZ() + 200));
                        } else {
                            return position.set((int) (cell.getX() + 30),
                                    cell.getY(), (int) (cell.getZ() + 200));
                        }
                    } else {
                        if (slot == 2) {
                            return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                                    cell.getY(), (int) (cell.getZ() + 100));
                        } else if (slot == 1) {
                            return position.set((int) (cell.getX2() - 30),
                                    cell.getY(), (int) (cell.getZ() + 100));
                        } else {
                            return position.set((int) (cell.getX() + 30),
                                    cell.getY(), (int) (cell.getZ() + 100));
                        }
                    }
                }
            } else if (direction == Position.VERTICAL_RIGHT) {
                // VERTICAL_RIGHT ignores fighting, rangedUnit and type. All slots form a column 70
                // in from X2.
                if (slot == 2) {
                    return position.set((int) (cell.getX2() - 70),
                            cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                } else if (slot == 1) {
                    return position.set((int) (cell.getX2() - 70),
                            cell.getY(), (int) (cell.getZ2() - 60));
                } else {
                    return position.set((int) (cell.getX2() - 70),
                            cell.getY(), (int) (cell.getZ() + 60));
                }
            } else if (direction == Position.VERTICAL_LEFT) {
                // VERTICAL_LEFT is the same column 70 in from X, with slot 1 near Z2 and slot 0
                // near Z.
                if (slot == 2) {
                    return position.set((int) (cell.getX() + 70),
                            cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                } else if (slot == 1) {
                    return position.set((int) (cell.getX() + 70),
                            cell.getY(), (int) (cell.getZ2() - 60));
                } else {
                    return position.set((int) (cell.getX() + 70),
                            cell.getY(), (int) (cell.getZ() + 60));
                }
            } else if (direction == Position.HORIZONTAL_DOWN) {
                // HORIZONTAL_DOWN also ignores the flags and type, and lines the slots up in a row
                // 60 in from Z2, with slot 1 at X+70 and slot 0 at X2-70.
                if (slot == 2) {
                    return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                            cell.getY(), (int) cell.getZ2() - 60);
                } else if (slot == 1) {
                    return position.set((int) (cell.getX() + 70),
                            cell.getY(), (int) (cell.getZ2() - 60));
                } else {
                    return position.set((int) (cell.getX2() - 70),
                            cell.getY(), (int) (cell.getZ2() - 60));
                }
            } else {
                // Every direction not matched above lands here, including HORIZONTAL_TOP and null,
                // giving a row 60 in from Z.
                if (slot == 2) {
                    return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                            cell.getY(), (int) cell.getZ() + 60);
                } else if (slot == 1) {
                    return position.set((int) (cell.getX() + 70),
                            cell.getY(), (int) (cell.getZ() + 60));
                } else {
                    return position.set((int) (cell.getX2() - 70),
                            cell.getY(), (int) (cell.getZ() + 60));
                }
            }
        } else if (player == 2) {
            // Player value 2 gives two points: one for slot 1 and one shared by every other slot
            // value, 2 included. The type argument is never read in this branch.
            if (direction == Position.RIGHT || direction == Position.LEFT) {
                // Only melee units in a fight are shifted. For RIGHT and LEFT both slots move 100
                // off the X midpoint, toward X2 for RIGHT and toward X for LEFT. Example with X
                // 0..600 and Z 0..400 facing RIGHT: slot 1 at (400, 300), the other at (400, 100).
                if (!GameController.ourInstance().rangedUnit && fighting) {
                    if (direction == Position.RIGHT) {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2) + 100,
                                    cell.getY(), (int) (cell.getZ2() - 100));
                        } else {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2) + 100,
                                    cell.getY(), (int) (cell.getZ() + 100));
                        }
                    } else {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2) - 100,
                                    cell.getY(), (int) (cell.getZ2() - 100));
                        } else {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2) - 100,
                                    cell.getY(), (int) (cell.getZ() + 100));
                        }
                    }
                } else {
                    // Otherwise RIGHT and LEFT give the same two points: on the X midpoint, 100 in
                    // from Z2 for slot 1 and 100 in from Z for the other.
                    if (direction == Position.RIGHT) {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2),
                                    cell.getY(), (int) (cell.getZ2() - 100));
                        } else {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2),
                                    cell.getY(), (int) (cell.getZ() + 100));
                        }
                    } else {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2),
                                    cell.getY(), (int) (cell.getZ2() - 100));
                        } else {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2),
                                    cell.getY(), (int) (cell.getZ() + 100));
                        }
                    }
                }
            } else if (direction == Position.DOWN || direction == Position.TOP) {
                // For TOP and DOWN, melee units in a fight move both slots 100 off the Z midpoint,
                // toward Z for TOP and toward Z2 for DOWN. Slot 1 is at X+100 and the other at
                // X2-100.
                if (!GameController.ourInstance().rangedUnit && fighting) {
                    if (direction == Position.TOP) {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + 100),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 100);
                        } else {
                            return position.set((int) (cell.getX2() - 100),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 100);
                        }
                    } else {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + 100),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 100);
                        } else {
                            return position.set((int) (cell.getX2() - 100),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 100);
                        }
                    }
                } else {
                    // In every other case TOP and DOWN both use the Z midpoint, at the same two X
                    // positions.
                    if (slot == 1) {
                        return position.set((int) (cell.getX() + 100),
                                cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                    } else {
                        return position.set((int) (cell.getX2() - 100),
                                cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                    }
                }
            } else if (direction == Position.DIAGONAL_TOP_RIGHT || direction == Position.DIAGONAL_DOWN_RIGHT) {
                // The right diagonals measure X from the X edge, not X2, and Z from the Z
                // midpoint. Melee units in a fight get larger shifts, up to 300 past the midpoint.
                if (!GameController.ourInstance().rangedUnit && fighting) {
                    if (direction == Position.DIAGONAL_DOWN_RIGHT) {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + 320),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 100);
                        } else {
                            return position.set((int) (cell.getX() + 140),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 300);
                        }
                    } else {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + 170),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 250);
                        } else {
                            return position.set((int) (cell.getX() + 350),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 50);
                        }
                    }
                } else {
                    // Outside that case, DIAGONAL_DOWN_RIGHT and DIAGONAL_TOP_RIGHT use the same
                    // two points, (X+270, mid-80) and (X+90, mid+120), with the slots swapped.
                    if (direction == Position.DIAGONAL_DOWN_RIGHT) {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + 270),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 80);
                        } else {
                            return position.set((int) (cell.getX() + 90),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 120);
                        }
                    } else {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + 90),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 80);
                        } else {
                            return position.set((int) (cell.getX() + 270),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 120);
                        }
                    }
                }
            } else if (direction == Position.DIAGONAL_DOWN_LEFT || direction == Position.DIAGONAL_TOP_LEFT) {
                // For melee units in a fight facing DIAGONAL_DOWN_LEFT, slot 1 stands exactly on
                // the X edge at the Z midpoint.
                if (!GameController.ourInstance().rangedUnit && fighting) {
                    if (direction == Position.DIAGONAL_DOWN_LEFT) {
                        if (slot == 1) {
                            return position.set((int) cell.getX(), cell.getY(),
                                    (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                        } else {
                            return position.set((int) (cell.getX() + 180),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 200);
                        }
                    } else {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + 240),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 200);
                        } else {
                            return position.set((int) (cell.getX() + 60),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                        }
                    }
                } else {
                    // Outside that case, DIAGONAL_DOWN_LEFT repeats DIAGONAL_TOP_RIGHT's points
                    // slot for slot, and DIAGONAL_TOP_LEFT repeats DIAGONAL_DOWN_RIGHT's.
                    if (direction == Position.DIAGONAL_DOWN_LEFT) {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + 90),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 80);
                        } else {
                            return position.set((int) (cell.getX() + 270),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 120);
                        }
                    } else {
                        if (slot == 1) {
                            return position.set((int) (cell.getX() + 270),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 80);
                        } else {
                            return position.set((int) (cell.getX() + 90),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 120);
                        }
                    }
                }
            } else if (direction == Position.VERTICAL_RIGHT) {
                // The straight-edge directions give the two flank points of the three-slot layout
                // without its middle point, and ignore fighting and rangedUnit.
                if (slot == 1) {
                    return position.set((int) (cell.getX2() - 70),
                            cell.getY(), (int) (cell.getZ2() - 60));
                } else {
                    return position.set((int) (cell.getX2() - 70),
                            cell.getY(), (int) (cell.getZ() + 60));
                }
            } else if (direction == Position.VERTICAL_LEFT) {
                if (slot == 1) {
                    return position.set((int) (cell.getX() + 70),
                            cell.getY(), (int) (cell.getZ2() - 60));
                } else {
                    return position.set((int) (cell.getX() + 70),
                            cell.getY(), (int) (cell.getZ() + 60));
                }
            } else if (direction == Position.HORIZONTAL_DOWN) {
                if (slot == 1) {
                    return position.set((int) (cell.getX() + 70),
                            cell.getY(), (int) (cell.getZ2() - 60));
                } else {
                    return position.set((int) (cell.getX2() - 70),
                            cell.getY(), (int) (cell.getZ2() - 60));
                }
            } else {
                // Any direction not matched above, including HORIZONTAL_TOP and null, gives a row
                // 60 in from Z.
                if (slot == 1) {
                    return position.set((int) (cell.getX() + 70),
                            cell.getY(), (int) (cell.getZ() + 60));
                } else {
                    return position.set((int) (cell.getX2() - 70),
                            cell.getY(), (int) (cell.getZ() + 60));
                }
            }
        } else {
            // Any other player value gives a single point and never reads slot. The eight compass
            // directions are handled here and the straight-edge ones below.
            if (direction == Position.RIGHT || direction == Position.LEFT || direction == Position.DOWN || direction == Position.TOP
                    || direction == Position.DIAGONAL_DOWN_LEFT || direction == Position.DIAGONAL_DOWN_RIGHT
                    || direction == Position.DIAGONAL_TOP_LEFT || direction == Position.DIAGONAL_TOP_RIGHT) {
                // Siege weapons take a fixed point per direction. Every other type, Dragoon
                // included, uses the centre-based points.
                if (type != TypeObjects.Siege_Weapon) {
                    // Melee units in a fight move off the cell centre: 120 along one axis for
                    // straight directions and 150 along both for diagonals. LEFT and TOP subtract,
                    // RIGHT and DOWN add. With X 0..600 and Z 0..400 the centre is (300, 200), so
                    // LEFT gives (180, 200) and DIAGONAL_DOWN_RIGHT gives (450, 350).
                    if (!GameController.ourInstance().rangedUnit && fighting) {
                        if (direction == Position.LEFT) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2) - 120,
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                        } else if (direction == Position.RIGHT) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2) + 120,
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                        } else if (direction == Position.TOP) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 120);
                        } else if (direction == Position.DOWN) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2),
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 120);
                        } else if (direction == Position.DIAGONAL_TOP_LEFT) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2) - 150,
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 150);
                        } else if (direction == Position.DIAGONAL_DOWN_LEFT) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2) - 150,
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 150);
                        } else if (direction == Position.DIAGONAL_TOP_RIGHT) {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2) + 150,
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) - 150);
                        } else {
                            return position.set((int) (cell.getX() + (cell.getX2() - cell.getX()) / 2) + 150,
                                    cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2) + 150);
                        }
                    } else {
                        // Ranged units, and every unit outside a fight, stand on the cell centre.
                        return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                                cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
                    }
                } else {
                    // Siege weapons are raised 100 above cell.getY() and placed near the Z2 edge,
                    // LEFT going 50 past it.
                    if (direction == Position.LEFT) {
                        return position.set((int) (cell.getX() + 240),
                                cell.getY() + 100, (int) (cell.getZ2() + 50));
                    } else if (direction == Position.RIGHT || direction == Position.DIAGONAL_DOWN_RIGHT || direction == Position.DIAGONAL_TOP_RIGHT) {
                        // The three right-facing directions share one point, 200 in from X2 and
                        // 190 in from Z2.
                        return position.set((int) (cell.getX2() - 200),
                                cell.getY() + 100, (int) (cell.getZ2() - 190));
                    } else if (direction == Position.DOWN) {
                        return position.set((int) (cell.getX() + 150),
                                cell.getY() + 100, (int) cell.getZ2() - 70);
                    } else if (direction == Position.DIAGONAL_DOWN_LEFT || direction == Position.DIAGONAL_TOP_LEFT) {
                        // Both left diagonals share a point 200 in from X and 200 in from Z2,
                        // while LEFT itself has its own point above.
                        return position.set((int) (cell.getX() + 200),
                                cell.getY() + 100, (int) (cell.getZ2() - 200));
                    } else {
                        // Of the eight directions only TOP reaches here. It sits 240 in from X2
                        // and 30 past Z2.
                        return position.set((int) (cell.getX2() - 240),
                                cell.getY() + 100, (int) cell.getZ2() + 30);
                    }
                }
            } else if (direction == Position.VERTICAL_RIGHT) {
                // Straight-edge directions put the single point 70 in from the named X edge, or 60
                // in from a Z edge, at the middle of the other axis.
                return position.set((int) (cell.getX2() - 70),
                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
            } else if (direction == Position.VERTICAL_LEFT) {
                return position.set((int) (cell.getX() + 70),
                        cell.getY(), (int) (cell.getZ() + (cell.getZ2() - cell.getZ()) / 2));
            } else if (direction == Position.HORIZONTAL_DOWN) {
                return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                        cell.getY(), (int) (cell.getZ2() - 60));
            } else {
                // Every remaining direction, including HORIZONTAL_TOP and null, gives the point 60
                // in from Z on the X midpoint.
                return position.set((int) (cell.getX() + ((cell.getX2() - cell.getX()) / 2)),
                        cell.getY(), (int) (cell.getZ() + 60));
            }
        }
    }

    /**
     * Maps a direction and type to an angle in degrees. For ordinary types the values step by 45:
     * DIAGONAL_DOWN_RIGHT 45, RIGHT 90, DIAGONAL_TOP_RIGHT 135, TOP 180, with the left side
     * negated. DOWN gets no case and falls to -360. That is a full turn, so as a rotation it
     * matches 0 and fits between the 45 and -45 of the two down diagonals.
     */
    public float getDegreesByDirection(Position direction, TypeObjects type) {
        // Siege weapons and boats take only the straight headings, so each diagonal resolves to
        // its side's 90 or -90.
        if (type == TypeObjects.Siege_Weapon || type == TypeObjects.Boat) {
            if (direction == Position.RIGHT || direction == Position.VERTICAL_RIGHT ||
                    direction == Position.DIAGONAL_DOWN_RIGHT || direction == Position.DIAGONAL_TOP_RIGHT) {
                return 90;
            } else if (direction == Position.LEFT || direction == Position.VERTICAL_LEFT ||
                    direction == Position.DIAGONAL_DOWN_LEFT || direction == Position.DIAGONAL_TOP_LEFT) {
                return -90;
            } else if (direction == Position.TOP || direction == Position.HORIZONTAL_TOP) {
                return 180;
            }
        } else {
            // In both branches VERTICAL_RIGHT and VERTICAL_LEFT count as RIGHT and LEFT, and
            // HORIZONTAL_TOP counts as TOP.
            if (direction == Position.RIGHT || direction == Position.VERTICAL_RIGHT) {
                return 90;
            } else if (direction == Position.DIAGONAL_TOP_RIGHT) {
                return 135;
            } else if (direction == Position.DIAGONAL_DOWN_RIGHT) {
                return 45;
            } else if (direction == Position.LEFT || direction == Position.VERTICAL_LEFT) {
                return -90;
            } else if (direction == Position.DIAGONAL_DOWN_LEFT) {
                return -45;
            } else if (direction == Position.DIAGONAL_TOP_LEFT) {
                return -135;
            } else if (direction == Position.TOP || direction == Position.HORIZONTAL_TOP) {
                return 180;
            }
        }
        // Reached for DOWN, HORIZONTAL_DOWN, null and any other unmatched direction, whatever the
        // type.
        return -360;
    }

    /**
     * Returns a new vector on each call and only reads the argument. X and Z are offset from the
     * given point, while Y is an absolute height chosen by type, by whether the terrain argument
     * is Hill, and by rank. Types outside the five cases return null, and a null type throws
     * NullPointerException from the switch.
     */
    public Vector3 getPositionTopHand(Vector3 vector3, TypeObjects type, TypeObjects atBattleOnTerrain, int rank) {
        switch (type) {
            // Arquebusiers are offset by +10 X and -10 Z. On a Hill, rank 2 is 230 high and every
            // other rank 190; off a Hill the height is 170 whatever the rank.
            case Arquebusier:
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x + 10, 230, vector3.z - 10);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x + 10, 190, vector3.z - 10);
                } else if (atBattleOnTerrain == TypeObjects.Hill) {
                    return new Vector3(vector3.x + 10, 190, vector3.z - 10);
                } else {
                    return new Vector3(vector3.x + 10, 170, vector3.z - 10);
                }
            // Fusiliers are offset by -25 Z. On a Hill, ranks 1 and 2 give 180 and rank 3 gives
            // 160. Any other rank on a Hill falls to the flat-ground height of 145.
            case Fusilier:
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x, 180, vector3.z - 25);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x, 180, vector3.z - 25);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 3) {
                    return new Vector3(vector3.x, 160, vector3.z - 25);
                } else {
                    return new Vector3(vector3.x, 145, vector3.z - 25);
                }
            // Pikiners are offset by -30 X. On a Hill, ranks 1, 2 and 3 give 170, 160 and 140;
            // every other case gives 120.
            case Pikiner:
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x - 30, 160, vector3.z);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x - 30, 170, vector3.z);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 3) {
                    return new Vector3(vector3.x - 30, 140, vector3.z);
                } else {
                    return new Vector3(vector3.x - 30, 120, vector3.z);
                }
            // Dragoon and siege-weapon points ignore terrain and rank.
            case Dragoon:
                return new Vector3(vector3.x - 40, 175, vector3.z - 10);
            case Siege_Weapon:
                return new Vector3(vector3.x, 200, vector3.z);
            // Other types get no point here, so callers receive null.
            default:
                return null;
        }
    }

    /**
     * Same contract as getPositionTopHand, with this hand's offsets: Arquebusier +15 X and +10 Z,
     * Fusilier +25 X, Pikiner -30 Z, Dragoon -40 Z.
     */
    public Vector3 getPositionRightHand(Vector3 vector3, TypeObjects type, TypeObjects atBattleOnTerrain, int rank) {
        switch (type) {
            case Arquebusier:
                // On a Hill, ranks 1 and 2 give 230 and rank 3 gives 200. Other ranks on a Hill,
                // and flat ground, give 170.
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 3) {
                    return new Vector3(vector3.x + 15, 200, vector3.z + 10);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x + 15, 230, vector3.z + 10);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x + 15, 230, vector3.z + 10);
                } else {
                    return new Vector3(vector3.x + 15, 170, vector3.z + 10);
                }
            // Fusilier heights: 180 for Hill ranks 1 and 2, 170 for Hill rank 3, 150 otherwise.
            case Fusilier:
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x + 25, 180, vector3.z);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x + 25, 180, vector3.z);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 3) {
                    return new Vector3(vector3.x + 25, 170, vector3.z);
                } else {
                    return new Vector3(vector3.x + 25, 150, vector3.z);
                }
            // Pikiner heights: 170, 160 and 140 for Hill ranks 1, 2 and 3, 130 otherwise.
            case Pikiner:
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x, 160, vector3.z - 30);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x, 170, vector3.z - 30);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 3) {
                    return new Vector3(vector3.x, 140, vector3.z - 30);
                } else {
                    return new Vector3(vector3.x, 130, vector3.z - 30);
                }
            case Dragoon:
                return new Vector3(vector3.x, 175, vector3.z - 40);
            case Siege_Weapon:
                return new Vector3(vector3.x, 200, vector3.z);
            default:
                return null;
        }
    }

    /**
     * Same contract again, with offsets that mostly mirror the top hand through the point:
     * Arquebusier -10 X and +10 Z, Pikiner +30 X, Dragoon +40 X and +10 Z.
     */
    public Vector3 getPositionBottomHand(Vector3 vector3, TypeObjects type, TypeObjects atBattleOnTerrain, int rank) {
        switch (type) {
            case Arquebusier:
                // Arquebusier heights match getPositionTopHand: 230 for Hill rank 2, 190 for any
                // other Hill rank, 170 off a Hill.
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x - 10, 230, vector3.z + 10);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x - 10, 190, vector3.z + 10);
                } else if (atBattleOnTerrain == TypeObjects.Hill) {
                    return new Vector3(vector3.x - 10, 190, vector3.z + 10);
                } else {
                    return new Vector3(vector3.x - 10, 170, vector3.z + 10);
                }
            // On a Hill, ranks 1 to 3 shift X by +5; every other case keeps X. Z moves +25 except
            // for Hill rank 2, which moves +15. Heights are 180, 180 and 160 for Hill ranks 1 to
            // 3, 145 otherwise.
            case Fusilier:
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x + 5, 180, vector3.z + 25);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x + 5, 180, vector3.z + 15);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 3) {
                    return new Vector3(vector3.x + 5, 160, vector3.z + 25);
                } else {
                    return new Vector3(vector3.x, 145, vector3.z + 25);
                }
            // Pikiner heights are 170, 160 and 140 for Hill ranks 1 to 3, 120 otherwise.
            case Pikiner:
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x + 30, 170, vector3.z);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x + 30, 160, vector3.z);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 3) {
                    return new Vector3(vector3.x + 30, 140, vector3.z);
                } else {
                    return new Vector3(vector3.x + 30, 120, vector3.z);
                }
            case Dragoon:
                return new Vector3(vector3.x + 40, 175, vector3.z + 10);
            case Siege_Weapon:
                return new Vector3(vector3.x, 200, vector3.z);
            default:
                return null;
        }
    }

    /**
     * Same contract once more, with offsets Arquebusier -15 X and -10 Z, Fusilier -25 X, Pikiner
     * +26 Z, Dragoon -15 X and +40 Z.
     */
    public Vector3 getPositionLeftHand(Vector3 vector3, TypeObjects type, TypeObjects atBattleOnTerrain, int rank) {
        switch (type) {
            // Arquebusier heights: 230 for Hill rank 2, 190 for Hill rank 1, 200 for any other
            // Hill rank, 170 off a Hill.
            case Arquebusier:
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x - 15, 230, vector3.z - 10);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x - 15, 190, vector3.z - 10);
                } else if (atBattleOnTerrain == TypeObjects.Hill) {
                    return new Vector3(vector3.x - 15, 200, vector3.z - 10);
                } else {
                    return new Vector3(vector3.x - 15, 170, vector3.z - 10);
                }
            case Fusilier:
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x - 25, 180, vector3.z);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x - 25, 180, vector3.z);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 3) {
                    return new Vector3(vector3.x - 25, 170, vector3.z);
                } else {
                    return new Vector3(vector3.x - 25, 150, vector3.z);
                }
            // Pikiner heights: 160 for Hill rank 2, 170 for Hill rank 1, and 130 for both Hill
            // rank 3 and the else case.
            case Pikiner:
                if (atBattleOnTerrain == TypeObjects.Hill && rank == 2) {
                    return new Vector3(vector3.x, 160, vector3.z + 26);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 1) {
                    return new Vector3(vector3.x, 170, vector3.z + 26);
                } else if (atBattleOnTerrain == TypeObjects.Hill && rank == 3) {
                    return new Vector3(vector3.x, 130, vector3.z + 26);
                } else {
                    return new Vector3(vector3.x, 130, vector3.z + 26);
                }
            case Dragoon:
                return new Vector3(vector3.x - 15, 175, vector3.z + 40);
            // Siege weapons get (x, 200, z) from all four hand methods, so their hands share one
            // point.
            case Siege_Weapon:
                return new Vector3(vector3.x, 200, vector3.z);
            default:
                return null;
        }
    }
}
