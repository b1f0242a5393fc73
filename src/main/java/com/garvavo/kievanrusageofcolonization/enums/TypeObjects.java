package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Models of the 3D battle: the unit models and the weapons they carry.
 */
public enum TypeObjects {
    Arquebusier,
    Pikiner,
    Fusilier,
    Dragoon,
    Siege_Weapon,
    Boat,
    ArquebusierGun,
    FusilierGun,
    Spear,
    Core
}
