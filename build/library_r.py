#!/usr/bin/env python3
"""Writes a library's R class: the entries its R.txt names, with the ids of the app's linked apk.
Usage: library_r.py APP_R.java R.txt PACKAGE OUT.java"""
import re
import sys

app_r, r_txt, package, out = sys.argv[1:5]
fields = {}
kind = None
text = open(app_r, encoding='utf-8').read()
for m in re.finditer(r'public static final class (\w+) \{|public static final int(\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);', text):
    if m.group(1):
        kind = m.group(1)
    else:
        fields[(kind, m.group(3))] = 'public static int%s %s = %s;' % (m.group(2) or '', m.group(3), m.group(4).strip())

wanted = {}
for line in open(r_txt, encoding='utf-8'):
    parts = line.split()
    if len(parts) >= 3 and (parts[1], parts[2]) in fields:
        wanted.setdefault(parts[1], []).append(fields[(parts[1], parts[2])])

with open(out, 'w', encoding='utf-8') as f:
    f.write('package %s;\n\npublic final class R {\n' % package)
    for kind, lines in wanted.items():
        f.write('    public static final class %s {\n' % kind)
        for line in lines:
            f.write('        %s\n' % line)
        f.write('    }\n')
    f.write('}\n')
